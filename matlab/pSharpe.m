function result = pSharpe(returns, riskFree)
%PSHARPE Sharpe ratio of each row of periodic returns over the per-period risk-free rate (0 when not given).
if ischar(returns)
    returns = str2num(returns);
end
if nargin < 2
    riskFree = 0;
elseif ischar(riskFree)
    riskFree = str2num(riskFree);
end
result = (mean(returns, 2) - riskFree) ./ std(returns, 0, 2);
end
